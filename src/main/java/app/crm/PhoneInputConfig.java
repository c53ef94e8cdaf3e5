/*
 * Singleton input configuration for the mobile number field. It sets the hint and length bounds of
 * 13 and 14 through lengthConstraints, with "O celular inserido é inválido" as the message when a
 * value falls outside them.
 */
package app.crm;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Lambda;

import inputs.Constraints;

import inputs.InputBuilder;

import kotlin.jvm.internal.Intrinsics;

import kotlin.Unit;

public final class PhoneInputConfig extends Lambda implements Function1 {
    public static final PhoneInputConfig INSTANCE = new PhoneInputConfig();

    public PhoneInputConfig() {
        super(1);
    }

    @Override
    public final Object invoke(Object obj) {
        InputBuilder inputBuilder = (InputBuilder) obj;
        Intrinsics.checkNotNullParameter(inputBuilder, "$this$input");
        inputBuilder.hintField().message = "Digite seu celular";
        Constraints lengthConstraints = inputBuilder.lengthConstraints();
        lengthConstraints.minLength(13);
        lengthConstraints.maxLength(14);
        lengthConstraints.message = "O celular inserido é inválido";
        return Unit.INSTANCE;
    }
}
