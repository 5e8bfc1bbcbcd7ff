/*
 * Runnable that adds one to the lastElapsed counter, reached through the refresh task's documents
 * object, on each run.
 */
package com.weldelio.antargyan.Activities;

class CounterIncrementRunnable2 implements Runnable{
    final DocumentsRefreshTask task;

    CounterIncrementRunnable2(DocumentsRefreshTask task) {
        this.task = task;
    }

    @Override
            public void run() {
                task.documents.lastElapsed++;
            }
        }
