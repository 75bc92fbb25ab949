// Stand-in for a task library's factories: play-services Tasks.
package taskutil

typealias Tasks = com.google.android.gms.tasks.Tasks
