#!/usr/bin/env bash
# Starts the stand-in wait server, then the app's launcher activity under Robolectric, which prints
# its screen. Usage: ./start.sh [Waits|NearMe] [seed file of "ride wait" lines]
set -e
cd "$(dirname "$0")"
mvn -q -DskipTests package
java -cp target/classes com.dallarex.android.waits.server.WaitServer 8377 ${2:+"$2"} &
server=$!
trap 'kill $server' EXIT
mvn -q test -Dtest=Start -Dstart="${1:-Waits}"
