/*
 * Subclasses FileProvider with no added members, inheriting all of its behavior.
 */
package com.app.expensemanager.provider;

import androidx.core.content.FileProvider;

public class ExpenseManagerFileProvider extends FileProvider {
}
