package form

/**
 * A field of the Zoombox registration form. The form hides fields by ordinal, so the order of
 * the constants must not change.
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
    OBSERVATION,
    TELEPHONE,
    TYPE_PERSON,
    CLASSIFICATION
}
