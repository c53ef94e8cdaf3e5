/*
 * The form hides fields by ordinal, so inserting, removing or reordering a constant shifts every
 * later ordinal and hides the wrong view. New constants belong only at the end.
 */
package form

/**
 * A field of the Zoombox registration form. The form hides fields by ordinal, so each constant
 * stands at the ordinal of its own view's case; SOCIAL_REASON and OBSERVATION have no view and
 * stand where no case is.
 */
enum class RegisterField {
    AGGREMENT,
    CEP,
    CITY,
    COMPLEMENT,
    CONFIRM_EMAIL,
    CONFIRM_PASSWORD,
    CPF_CNPJ,
    DOCUMENT_RG,
    DATE_BIRTH,
    EMAIL,
    FAMILY_GROUP,
    GENDER,
    MARITAL_STATUS,
    NAME,
    NEIGHBORNHOOD,
    NUMBER,
    PASSWORD,
    PRIVACY_POLICY,
    PROFESSION,
    RECEIVE_NOTIFICATION,
    RECEIVE_OFFER,
    SOCIAL_REASON,
    STATE,
    STORE,
    STREET,
    TELEPHONE,
    CELLPHONE,
    TYPE_PERSON,
    CLASSIFICATION,
    OBSERVATION
}
