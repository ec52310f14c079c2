/*
 * Holds a single File for a saved creation behind a getter and setter.
 */
package com.example.backgroundremover.Constant;

import java.io.File;

public class Creation {
File file;

    public File getFile() {
        return file;
    }

    public void setFile(File file) {
        this.file = file;
    }
}
