/*
 * Holds a private empty action that does nothing when invoked.
 */
package com.daltavo.skedway.newapp.components

private val ProgressButtonNoOp: () -> Unit = {}
