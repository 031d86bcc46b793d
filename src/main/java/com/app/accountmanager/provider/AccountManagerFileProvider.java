package com.app.accountmanager.provider;

import b.j.c.b_2;

/**
 * Adds nothing to its base class. Only the class name sets it apart.
 */
public class AccountManagerFileProvider extends b_2 {
}
