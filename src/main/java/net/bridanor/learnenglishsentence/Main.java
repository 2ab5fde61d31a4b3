/*
 * Reuses MainApp unchanged; TypeApp.StartTypeApp configures word mode from this package name.
 */
package net.bridanor.learnenglishsentence;

import net.bridanor.sentencesleb.MainApp;

public class Main extends MainApp {

}
