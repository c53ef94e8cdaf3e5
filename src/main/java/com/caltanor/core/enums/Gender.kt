/*
 * izioValue is 1 for MALE and 2 for FEMALE; UserProfile stores a Gender.
 */
package com.caltanor.core.enums

/**
 * izioValue is the code the Izio CRM takes as "des_sexo".
 */
enum class Gender(val izioValue: Int) {
    MALE(1),
    FEMALE(2)
}
