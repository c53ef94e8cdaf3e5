package codec;

/**
 * Values that can produce their own serialized form through serialize().
 */
public interface Serializable2<T> {

    pb.o_2 serialize();

}
