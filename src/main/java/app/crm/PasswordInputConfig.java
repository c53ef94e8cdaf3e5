/*
 * Singleton input configuration that only sets the password hint "Digite sua senha" on the
 * InputBuilder; it adds no validation, length rule or error text.
 */
package app.crm;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import inputs.InputBuilder;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

public final class PasswordInputConfig extends Lambda implements Function1 {
    public static final PasswordInputConfig INSTANCE = new PasswordInputConfig();

    public PasswordInputConfig() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        InputBuilder inputBuilder = (InputBuilder) obj;
        Intrinsics.checkNotNullParameter(inputBuilder, "$this$input");
        inputBuilder.hintField().message = "Digite sua senha";
        return Unit.INSTANCE;
    }
}
