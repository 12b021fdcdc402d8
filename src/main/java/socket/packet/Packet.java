/*
 * Holds one protocol unit: a type name and an optional payload, null when absent.
 */
package socket.packet;

public class Packet<T> {
    public String type;
    public T data;

    public Packet(String type) {
        this(type, null);
    }

    public Packet(String type, T data) {
        this.type = type;
        this.data = data;
    }
}
