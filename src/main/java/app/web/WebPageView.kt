package app.web

import app.base3.ViewBinder
import webview.WebViewModel

/** The in-app web page as its view model sees it: the screen binds the model. */
interface WebPageView : ViewBinder<WebViewModel>
