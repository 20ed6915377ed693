package app.tasks

/** Base of the task queues. */
abstract class TaskBase

/** A unit of work that a TaskQueue runs. */
interface Task<T> : Runnable
