// Stand-in for the AndroidEasySQL library: one column of a table, a name and its SQL
// constraints (for example "text", "not null").
package p32929.androideasysql_library;

public class Column {

    final String name;
    final String[] constraints;

    public Column(String name, String... constraints) {
        if (name == null || name.isEmpty()) {
            throw new IllegalArgumentException("Column name must not be empty");
        }
        this.name = name;
        this.constraints = constraints.clone();
    }
}
