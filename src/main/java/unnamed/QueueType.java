/*
 * Lists the two queue orders, FIFO and LIFO.
 */
package unnamed;

public enum QueueType {
	FIFO, LIFO;

	private QueueType() {
	}
}
