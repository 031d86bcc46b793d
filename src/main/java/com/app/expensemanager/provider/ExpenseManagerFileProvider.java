package com.app.expensemanager.provider;

import b.j.c.b_2;

/**
 * Declares no members, so all behaviour comes from the superclass.
 */
public class ExpenseManagerFileProvider extends b_2 {
}
