/*
 * Copies the first row of the profile cursor into EditProfileFragment's form. The names are copied
 * directly and the phone number only when it is valid. Birth year and gender are converted from
 * stored text into spinner positions. The cursor is closed at the end whether or not it had a row.
 */
package com.nortafen.kevo.fragments.profile;

import android.database.Cursor;
import android.text.TextUtils;

import com.nortafen.analytics.Logger;
import com.nortafen.kevo.R;
import com.nortafen.kevo.util.PhoneUtils;
import com.nortafen.lockstore.CursorCallback;

class ProfileCursorCallback implements CursorCallback {
    final EditProfileFragment fragment;

    ProfileCursorCallback(EditProfileFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onCursorLoaded(Cursor cursor) {
        // An empty cursor leaves the form unchanged.
        if(cursor.moveToFirst()) {
            fragment.firstNameField.setText(
                    cursor.getString(cursor.getColumnIndex("FirstName")));

            fragment.lastNameField.setText(
                    cursor.getString(cursor.getColumnIndex("LastName")));

            String phoneNumber = cursor.getString(cursor.getColumnIndex("PhoneNumber"));
            // A blank or invalid stored number leaves the phone field as it was.
            if(!TextUtils.isEmpty(phoneNumber) && PhoneUtils.isValidPhoneNumber(phoneNumber)) {
                fragment.phoneField.setText(phoneNumber);
            }

            // A stored year or spinner item that is not numeric throws NumberFormatException,
            // which is logged and skips only the birth-year step.
            try {
                String birthYear = cursor.getString(cursor.getColumnIndex("BirthYear"));
                if (birthYear != null){
                    // years descend by one per position, so the index follows from the year at position 1
                    int birthYearIndex = Integer.parseInt(String.valueOf(fragment.birthYearSpinner.getItemAtPosition(1))) + 1 -
                            Integer.parseInt(birthYear);

                    // For example, if position 1 holds 2015 and the stored year is 1990, the index
                    // is 2015 + 1 - 1990 = 26. An index outside the spinner's range leaves the
                    // selection unchanged.
                    if (birthYearIndex >= 0 && birthYearIndex < fragment.birthYearSpinner.getCount()){
                        fragment.birthYearSpinner.setSelection(birthYearIndex);
                    }
                }
            }
            catch(NumberFormatException e){
                Logger.logFailure("the impossible has occurred", e);
            }

            String gender = cursor.getString(cursor.getColumnIndex("Gender"));
            String[] genderOptions = fragment.getResources().getStringArray(R.array.genderSpinnerOptions);
            // The loop stops at the first option that matches case-insensitively. With no match, i
            // ends equal to the array length and position 0 is chosen instead. For example, a
            // stored value that matches the third option in any case selects position 2.
            int i = 0;
            // A null gender leaves the spinner selection as it was.
            if (gender != null){
                while (i < genderOptions.length) {
                    if (genderOptions[i].equalsIgnoreCase(gender)) {
                        break;
                    }
                    i++;
                }
                // The position assumes that the spinner lists the same options in the same order
                // as genderSpinnerOptions.
                fragment.genderSpinner.setSelection(i >= genderOptions.length ? 0 : i);
            }

        }
        // Closed on both paths, including when the cursor had no rows.
        cursor.close();
    }
}
