package com.obleno.dalteren.internal.model

/**
 * One group of speech keywords with the action it triggers, under its action index.
 */
data class MultipleKeyWordParams(
    val index: Int = 0,
    val keywords: List<String>,
    val action: ActionTypeData?
)
