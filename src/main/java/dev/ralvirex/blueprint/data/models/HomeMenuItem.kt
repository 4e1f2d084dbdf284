/*
 * Immutable value holder pairing an integer id with integer title and icon values, compared by
 * value.
 */
package dev.ralvirex.blueprint.data.models

data class HomeMenuItem(
    val id: Int,
    val title: Int,
    val icon: Int,
)
