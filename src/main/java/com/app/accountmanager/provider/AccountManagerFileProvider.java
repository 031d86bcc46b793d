/*
 * Declares a subclass of the support library's FileProvider that adds no behaviour.
 */
package com.app.accountmanager.provider;

import androidx.core.content.FileProvider;

public class AccountManagerFileProvider extends FileProvider {
}
