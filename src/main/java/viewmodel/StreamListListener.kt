package viewmodel

/** A feed row of streams; its rows' taps go to the podcast action listener it is given. */
interface StreamListListener
