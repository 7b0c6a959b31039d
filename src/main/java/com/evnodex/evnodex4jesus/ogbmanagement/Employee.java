package com.evnodex.evnodex4jesus.ogbmanagement;

/**
 * One row of SingleAdapter, shown by its name.
 */
public class Employee {

    private String name;

    public Employee(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
