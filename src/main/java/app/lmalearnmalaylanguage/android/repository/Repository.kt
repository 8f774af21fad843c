/*
 * Common base type for the repositories handed to view models.
 */
package app.lmalearnmalaylanguage.android.repository

abstract class Repository
