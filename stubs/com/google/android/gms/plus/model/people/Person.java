/* Stand-in for Play services' Google+ Person (see Plus): the profile fields the sign-in reads. */
package com.google.android.gms.plus.model.people;

public interface Person {

    int GENDER_MALE = 0;

    String getBirthday();

    String getDisplayName();

    int getGender();

    Image getImage();

    Name getName();

    boolean hasName();

    String getUrl();

    interface Image {
        String getUrl();
    }

    interface Name {
        String getFamilyName();

        String getGivenName();
    }
}
