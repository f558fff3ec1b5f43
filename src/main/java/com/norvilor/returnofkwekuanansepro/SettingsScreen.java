/*
 * Declares an empty class with no state and no behaviour.
 */
package com.norvilor.returnofkwekuanansepro;

public class SettingsScreen {
}
