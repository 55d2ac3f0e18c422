/*
 * Subclasses FileProvider without changes, giving it a separate class name.
 */
package com.valtelor.bgchanger;

import androidx.core.content.FileProvider;

public class LegacyCompatFileProvider  extends FileProvider{
}
