/*
 * Names two place list kinds, DEFAULT and PREDEFINED.
 */
package io.syvorix.safe360_2.ui.component.main.places.list

enum class PlaceListType { DEFAULT, PREDEFINED }
