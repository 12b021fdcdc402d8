/*
 * Topic-based publish and subscribe. Listeners register under a string topic, and publish calls
 * each one in queue order with the given arguments. Queues live in a concurrent map, so calls may
 * come from different threads. A publish iterates a weakly consistent queue, so listeners added or
 * removed during it may or may not be reached. subscribeOnce wraps a listener so it runs once.
 * Every public method returns the bus for chaining.
 */
package util.events;

import java.util.Iterator;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ConcurrentMap;

public class EventBus {
	public interface Listener {
		void onEvent(Object... arguments);
	}

	// Unsubscribes itself before forwarding the first event it receives.
	private class OneShotListener implements Listener {
		public final String topic;
		public final Listener listener;

		public OneShotListener(String topic, Listener listener) {
			this.topic = topic;
			this.listener = listener;
		}

		@Override
		public void onEvent(Object... arguments) {
			// The wrapper is removed before forwarding, so a publish to the same topic from inside
			// the listener does not reach it again.
			unsubscribe(topic, this);
			listener.onEvent(arguments);
		}
	}

	/**
	 * Lets unsubscribe take the original listener and still remove its one-shot wrapper. The
	 * argument a is the listener the caller passed in.
	 */
	private static boolean isSameListener(Listener a, Listener b) {
		if (a.equals(b))
			return true;
		if (b instanceof OneShotListener)
			return a.equals(((OneShotListener) b).listener);
		return false;
	}

	private ConcurrentMap<String, ConcurrentLinkedQueue<Listener>> topics = new ConcurrentHashMap<String, ConcurrentLinkedQueue<Listener>>();

	public EventBus publish(String topic, Object... arguments) {
		ConcurrentLinkedQueue<Listener> arr = topics.get(topic);
		if (arr != null) {
			for (Listener l : arr) {
				l.onEvent(arguments);
			}
		}
		return this;
	}

	public EventBus clear() {
		topics.clear();
		return this;
	}

	public EventBus removeTopic(String topic) {
		topics.remove(topic);
		return this;
	}

	public EventBus unsubscribe(String topic, Listener listener) {
		ConcurrentLinkedQueue<Listener> arr = topics.get(topic);
		if (arr != null) {
			for (Iterator<Listener> it = arr.iterator(); it.hasNext();) {
				Listener possible = it.next();
				if (isSameListener(listener, possible)) {
					it.remove();
					// Only the first match is removed, so a listener subscribed twice needs two
					// calls.
					break;
				}
			}
		}
		return this;
	}

	public EventBus subscribe(String topic, Listener listener) {
		ConcurrentLinkedQueue<Listener> arr = topics.get(topic);
		if (arr == null) {
			arr = new ConcurrentLinkedQueue<Listener>();
			// putIfAbsent settles a race between two threads creating the queue: the thread that
			// loses adopts the existing queue, so neither subscription is lost.
			ConcurrentLinkedQueue<Listener> existing = topics.putIfAbsent(topic, arr);
			if (existing != null)
				arr = existing;
		}
		arr.add(listener);
		return this;
	}

	public EventBus subscribeOnce(String topic, Listener listener) {
		subscribe(topic, new OneShotListener(topic, listener));
		return this;
	}
}
