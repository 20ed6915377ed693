package app.tasks.queue

/** First in, first out: Kotlin's ring-buffer ArrayDeque. */
typealias RingQueue<T> = ArrayDeque<T>
