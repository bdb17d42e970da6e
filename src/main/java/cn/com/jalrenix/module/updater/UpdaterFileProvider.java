/*
 * AndroidX FileProvider subclass that adds no behavior of its own and shares files through content
 * URIs.
 */
package cn.com.jalrenix.module.updater;

import androidx.core.content.FileProvider;

public class UpdaterFileProvider extends FileProvider {

    public UpdaterFileProvider() {
    }
}
