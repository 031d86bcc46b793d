package com.app.mymanager.provider;

import b.j.c.b_2;

/**
 * No members of its own; all behaviour comes from the superclass.
 */
public class MyManagerFileProvider extends b_2 {
}
