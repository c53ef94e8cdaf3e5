package com.caltanor.core.enums

/**
 * A private person (CPF) or a legal entity (CNPJ).
 */
enum class PersonType {
    PHYSICAL,
    JURIDICAL
}
