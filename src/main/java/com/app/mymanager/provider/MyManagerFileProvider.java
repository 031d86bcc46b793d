/*
 * Declares a FileProvider subclass that adds no behaviour of its own.
 */
package com.app.mymanager.provider;

import androidx.core.content.FileProvider;

public class MyManagerFileProvider extends FileProvider {
}
