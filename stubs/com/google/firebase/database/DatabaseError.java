// Small working replacement for Firebase's DatabaseError (the local data file never produces one).
package com.google.firebase.database;

/**
 * Empty, unlike Firebase's, which carries a code and message.
 */
public class DatabaseError {
}
