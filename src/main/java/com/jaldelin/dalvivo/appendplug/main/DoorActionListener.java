package com.jaldelin.dalvivo.appendplug.main;

/**
 * What runs when the user confirms the open/close door dialog.
 */
public interface DoorActionListener {
    void onConfirm();
}
