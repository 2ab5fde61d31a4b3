/*
 * Reuses MainApp unchanged; TypeApp.StartTypeApp picks French settings from this package name.
 */
package net.bridanor.learnfrenchgeneral;

import net.bridanor.sentencesleb.MainApp;

public class Main extends MainApp {

}
