/*
 * Singleton input configuration that sets the email hint and the error text "O email não é válido"
 * on the InputBuilder. Unlike FullNameInputConfig, it adds no validate rule of its own.
 */
package app.crm;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import inputs.InputBuilder;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

public final class EmailInputConfig extends Lambda implements Function1 {
    public static final EmailInputConfig INSTANCE = new EmailInputConfig();

    public EmailInputConfig() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        InputBuilder inputBuilder = (InputBuilder) obj;
        Intrinsics.checkNotNullParameter(inputBuilder, "$this$input");
        inputBuilder.hintField().message = "Digite seu email";
        inputBuilder.errorField().message = "O email não é válido";
        return Unit.INSTANCE;
    }
}
