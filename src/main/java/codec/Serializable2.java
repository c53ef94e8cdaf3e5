/*
 * Declares one method that turns the implementing object into a Gson JsonElement.
 */
package codec;

public interface Serializable2<T> {

    com.google.gson.JsonElement serialize();

}
