package com.jaldelin.dalvivo.ui.view;

/**
 * The package row picked on the order confirmation page; -1 while none is picked.
 */
public class SelectionState {
    public static int selectedPosition = -1;
}
