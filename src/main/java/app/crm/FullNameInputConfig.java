/*
 * Singleton input configuration that sets the full-name hint and registers
 * FullNameValidator.INSTANCE through validate. "É necessario nome e sobrenome" is the message
 * shown when that validator rejects the value.
 */
package app.crm;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import inputs.InputBuilder;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

public final class FullNameInputConfig extends Lambda implements Function1 {
    public static final FullNameInputConfig INSTANCE = new FullNameInputConfig();

    public FullNameInputConfig() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        InputBuilder inputBuilder = (InputBuilder) obj;
        Intrinsics.checkNotNullParameter(inputBuilder, "$this$input");
        inputBuilder.hintField().message = "Digite seu nome completo";
        inputBuilder.validate("É necessario nome e sobrenome", FullNameValidator.INSTANCE);
        return Unit.INSTANCE;
    }
}
