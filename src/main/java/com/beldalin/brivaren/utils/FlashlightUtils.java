/*
 * Turns the torch on and off. lightsOn fetches the camera service and picks a flash camera,
 * keeping both in fields that lightsOff reuses, so lightsOff does nothing until lightsOn has found
 * one. Camera errors are logged, not thrown.
 */
package com.beldalin.brivaren.utils;

import android.content.Context;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraManager;

/**
 * Switches the torch of the first camera that has a flash unit.
 */
public class FlashlightUtils {
    private CameraManager cameraManager;
    private String cameraId;

    public void lightsOn(Context context) {
        cameraManager = (CameraManager) context.getApplicationContext().getSystemService(Context.CAMERA_SERVICE);
        if (cameraManager == null) {
            return;
        }
        try {
            // Overwritten on every call; null when no camera has a flash, which makes a later
            // lightsOff return early.
            cameraId = findFlashCamera(cameraManager);
            if (cameraId != null) {
                cameraManager.setTorchMode(cameraId, true);
            }
        } catch (CameraAccessException | IllegalArgumentException e) {
            E6Log.w("FlashlightUtils", "torch on failed", e);
        }
    }

    public void lightsOff() {
        if (cameraManager == null || cameraId == null) {
            return;
        }
        try {
            cameraManager.setTorchMode(cameraId, false);
        } catch (CameraAccessException | IllegalArgumentException e) {
            E6Log.w("FlashlightUtils", "torch off failed", e);
        }
    }

    private static String findFlashCamera(CameraManager manager) throws CameraAccessException {
        for (String id : manager.getCameraIdList()) {
            // The key can be absent, giving null.
            Boolean flash = manager.getCameraCharacteristics(id).get(CameraCharacteristics.FLASH_INFO_AVAILABLE);
            // Boolean.TRUE.equals counts a null result as no flash, where unboxing would throw.
            if (Boolean.TRUE.equals(flash)) {
                return id;
            }
        }
        // Reached when the list is empty or no camera reports a flash.
        return null;
    }
}
