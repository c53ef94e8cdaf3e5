/*
 * Singleton input configuration that gives the InputBuilder it receives the hint "Digite seu CPF"
 * and returns Unit; it sets no validation or error message.
 */
package app.crm;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import inputs.InputBuilder;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

public final class CpfInputConfig extends Lambda implements Function1 {
    public static final CpfInputConfig INSTANCE = new CpfInputConfig();

    public CpfInputConfig() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        InputBuilder inputBuilder = (InputBuilder) obj;
        Intrinsics.checkNotNullParameter(inputBuilder, "$this$input");
        inputBuilder.hintField().message = "Digite seu CPF";
        return Unit.INSTANCE;
    }
}
