package com.caldebex.valvirix.grimlock.helper

/** Posted (sticky) once the platform client has answered its first request after initialisation. */
class DataLoaderLoaded
