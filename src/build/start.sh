#!/usr/bin/env bash
# The start command: builds, starts the stand-in servers (stubs/server) on 127.0.0.1, creates the app
# from the manifest under Robolectric and launches the launcher activity through its launcher intent
# (src/test/java/io/syvorix/safe360_2/StartApp.java), printing what the screen shows and writing
# target/screen.png. Usage: bash src/build/start.sh
set -euo pipefail
cd "$(dirname "$0")/../.."
mkdir -p target
mvn -B -q -f stubs/server/pom.xml compile
mvn -B -q -f stubs/server/pom.xml exec:java > target/servers.log 2>&1 &
servers=$!
trap 'kill $servers 2>/dev/null || true' EXIT
for _ in $(seq 1 60); do grep -q "Socket stand-in" target/servers.log 2>/dev/null && break; sleep 1; done
cat target/servers.log
mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false \
  -Dapi.base.url=http://127.0.0.1:8080/api/ -Dsocket.url=http://127.0.0.1:8081 \
  | grep -E '^(Activity|Screen|  text):'
