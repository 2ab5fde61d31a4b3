/*
 * Reuses MainApp unchanged; TypeApp.StartTypeApp picks settings from this package name.
 */
package net.bridanor.learnenglishgeneral;

import net.bridanor.sentencesleb.MainApp;

public class Main extends MainApp {

}
