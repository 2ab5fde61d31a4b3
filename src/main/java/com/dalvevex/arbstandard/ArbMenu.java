/*
 * Base for list menus: a subclass overrides startMenu to add rows and clickMenu to act on the
 * chosen one. The constructor calls startMenu before it builds the dialog, so every row must be
 * added there. The two lists keep a row's id and label at the same index, and the tapped position
 * maps back to its id.
 */
package com.dalvevex.arbstandard;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.dalvevex.arblearn.ArbLearnGlobal;

import java.util.ArrayList;

/**
 * A list dialog of the rows that startMenu adds; choosing a row calls clickMenu with its id.
 */
public class ArbMenu {
	public Activity act;
	private final ArrayList<Integer> rowID = new ArrayList<>();
	private final ArrayList<String> rowName = new ArrayList<>();

	public ArbMenu(Activity act_) {
		act = act_;
		try {
			startMenu();
			new AlertDialog.Builder(act)
					.setItems(rowName.toArray(new String[0]), new DialogInterface.OnClickListener() {
						@Override
						public void onClick(DialogInterface dialog, int which) {
							clickMenu(rowID.get(which));
						}
					})
					.show();
		} catch (Exception e) {
			ArbLearnGlobal.addError("Error24: ", e);
		}
	}

	public void startMenu() {
	}

	public void clickMenu(int ID) {
	}

	public void addRow(int ID, int stringID) {
		rowID.add(ID);
		rowName.add(act.getString(stringID));
	}
}
