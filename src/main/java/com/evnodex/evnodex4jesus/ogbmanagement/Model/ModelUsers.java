package com.evnodex.evnodex4jesus.ogbmanagement.Model;

/**
 * A seller record. No member of it is used yet.
 */
public class ModelUsers {
}
