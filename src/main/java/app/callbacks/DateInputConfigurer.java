package app.callbacks;

/**
 * Pairs the invalid-date message with BirthDateValidator.
 */
public final class DateInputConfigurer extends cf.i_2 implements bf.l_2 {

    public static final DateInputConfigurer INSTANCE = new DateInputConfigurer();

    public DateInputConfigurer() {
        super(1);
    }

    @Override
    public final Object g(Object o1) {
        i2.a input = (i2.a) o1;
        input.e("Digite uma data válida", BirthDateValidator.INSTANCE);
        return re.j.a;
    }
}
