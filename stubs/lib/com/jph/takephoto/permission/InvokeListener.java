// Replacement of TakePhoto 4.0.x for this project: only the members the app calls.
package com.jph.takephoto.permission;

import com.jph.takephoto.model.InvokeParam;

/** Asked before each TakePhoto call whether its permissions are there. */
public interface InvokeListener {
    PermissionManager.TPermissionType invoke(InvokeParam invokeParam);
}
