package com.obleno.core.watch
