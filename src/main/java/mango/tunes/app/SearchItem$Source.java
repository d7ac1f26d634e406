package mango.tunes.app;
